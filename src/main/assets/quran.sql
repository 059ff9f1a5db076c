-- Sample of the Quran text: chapters 1 and 112-114 (22 verses, juz 1 and 30), Arabic with an English translation.
CREATE TABLE chapters (number INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE verses (chapter INTEGER, number INTEGER, juz INTEGER, arabic TEXT, translation TEXT, PRIMARY KEY (chapter, number));
CREATE TABLE topics (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE topic_verses (topic INTEGER, chapter INTEGER, verse INTEGER);
CREATE TABLE favourites (chapter INTEGER, verse INTEGER, PRIMARY KEY (chapter, verse));
CREATE TABLE notes (chapter INTEGER, verse INTEGER, text TEXT, PRIMARY KEY (chapter, verse));
INSERT INTO chapters VALUES (1, 'Al-Fatihah'), (112, 'Al-Ikhlas'), (113, 'Al-Falaq'), (114, 'An-Nas');
INSERT INTO verses VALUES
(1, 1, 1, 'بسم الله الرحمن الرحيم', 'In the name of Allah, the Beneficent, the Merciful.'),
(1, 2, 1, 'الحمد لله رب العالمين', 'Praise be to Allah, Lord of the Worlds,'),
(1, 3, 1, 'الرحمن الرحيم', 'The Beneficent, the Merciful.'),
(1, 4, 1, 'مالك يوم الدين', 'Owner of the Day of Judgment,'),
(1, 5, 1, 'إياك نعبد وإياك نستعين', 'Thee alone we worship; Thee alone we ask for help.'),
(1, 6, 1, 'اهدنا الصراط المستقيم', 'Show us the straight path,'),
(1, 7, 1, 'صراط الذين أنعمت عليهم غير المغضوب عليهم ولا الضالين', 'The path of those whom Thou hast favoured; not the path of those who earn Thine anger nor of those who go astray.'),
(112, 1, 30, 'قل هو الله أحد', 'Say: He is Allah, the One!'),
(112, 2, 30, 'الله الصمد', 'Allah, the eternally Besought of all!'),
(112, 3, 30, 'لم يلد ولم يولد', 'He begetteth not nor was begotten.'),
(112, 4, 30, 'ولم يكن له كفوا أحد', 'And there is none comparable unto Him.'),
(113, 1, 30, 'قل أعوذ برب الفلق', 'Say: I seek refuge in the Lord of the Daybreak'),
(113, 2, 30, 'من شر ما خلق', 'From the evil of that which He created;'),
(113, 3, 30, 'ومن شر غاسق إذا وقب', 'From the evil of the darkness when it is intense,'),
(113, 4, 30, 'ومن شر النفاثات في العقد', 'And from the evil of malignant witchcraft,'),
(113, 5, 30, 'ومن شر حاسد إذا حسد', 'And from the evil of the envier when he envieth.'),
(114, 1, 30, 'قل أعوذ برب الناس', 'Say: I seek refuge in the Lord of mankind,'),
(114, 2, 30, 'ملك الناس', 'The King of mankind,'),
(114, 3, 30, 'إله الناس', 'The god of mankind,'),
(114, 4, 30, 'من شر الوسواس الخناس', 'From the evil of the sneaking whisperer,'),
(114, 5, 30, 'الذي يوسوس في صدور الناس', 'Who whispereth in the hearts of mankind,'),
(114, 6, 30, 'من الجنة والناس', 'Of the jinn and of mankind.');
INSERT INTO topics VALUES (1, 'Prayer'), (2, 'Oneness of God'), (3, 'Seeking refuge');
INSERT INTO topic_verses SELECT 1, chapter, number FROM verses WHERE chapter = 1;
INSERT INTO topic_verses SELECT 2, chapter, number FROM verses WHERE chapter = 112;
INSERT INTO topic_verses SELECT 3, chapter, number FROM verses WHERE chapter IN (113, 114);
