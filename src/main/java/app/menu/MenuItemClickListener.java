/*
 * Routes a tap on a popup-menu row to an action on the screen that owns the menu. The constructor
 * fixes the screen through menuAction, and onItemClick switches first on that code and then on the
 * tapped row. The activity is reached by casting clickListener to ActivityHolder, so the action
 * code and the holder's activity type must agree. Nine of the eleven screen branches offer the
 * same three font rows: change the stored size through DatabaseProvider, show a message, then
 * rebuild or refresh the list. The other rows open help, about, options or selection dialogs or
 * start another activity, and every branch ends by dismissing the popup.
 */
package app.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.zza;
import com.martinvillar.android.quranindonesia.AjizaActivity;
import com.martinvillar.android.quranindonesia.AjustesActivity;
import com.martinvillar.android.quranindonesia.AudioManagerActivity;
import com.martinvillar.android.quranindonesia.BusquedaVersiculosActivity;
import com.martinvillar.android.quranindonesia.CapitulosCoranActivity;
import com.martinvillar.android.quranindonesia.CoranActivity;
import com.martinvillar.android.quranindonesia.FavoritosActivity;
import com.martinvillar.android.quranindonesia.NotasActivity;
import com.martinvillar.android.quranindonesia.R;
import com.martinvillar.android.quranindonesia.TajweedActivity;
import com.martinvillar.android.quranindonesia.TemasActivity;
import com.martinvillar.android.quranindonesia.VersiculosCapituloActivity;
import com.martinvillar.android.quranindonesia.VersiculosJuzActivity;
import com.martinvillar.android.quranindonesia.VersiculosTemaActivity;

import adapters.SurahListAdapter;
import adapters.VersesAdapter;
import utils.AppConstants;
import utils.DatabaseProvider;
import quran.data.QuranLoader;

import java.util.ArrayList;

/**
 * Listener for the OnItemClick event of the Popup menus
 *
 * Menu Actions:
 * - AjizaActivity: 0
 * - AudioManagerActivity: 1
 * - BusquedaVersiculosActivity: 2
 * - CapitulosCoranActivity: 3
 * - CoranActivity: 4
 * - FavoritosActivity: 5
 * - NotasActivity: 6
 * - TemasActivity: 7
 * - VersiculosCapituloActivity: 8
 * - VersiculosJuzActivity: 9
 * - VersiculosTemaActivity: any other value
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Never invoked as a click listener here; it is only cast to ActivityHolder to reach the
     * activity, so anything else makes every tap throw ClassCastException.
     */
    public final View.OnClickListener clickListener;
    /**
     * Dismissed at the end of every screen branch, including taps whose position matches no row
     * case.
     */
    public final PopupWindow popupWindow;
    /**
     * Picks the screen branch in onItemClick; any value outside 0 to 9, negatives included, lands
     * in the default branch and so needs a VersiculosTemaActivity behind the holder.
     */
    public final int menuAction;
    
    /**
     * Stores the three values without checking them; a mismatch between menuAction and the
     * holder's activity only shows up as a cast failure on the first tap.
     */
    public MenuItemClickListener(View.OnClickListener clickListener, PopupWindow popupWindow, int menuAction) {
        super();
        this.menuAction = menuAction;
        this.clickListener = clickListener;
        this.popupWindow = popupWindow;
    }

    /**
     * Row numbers are local to each screen, so the same position means different things: position
     * 0 starts a search on the juz list but enlarges the font on the search-results screen. A
     * position with no case does nothing except close the popup.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {        
        switch (menuAction) {
            case 0: {
                // The cast is made before the row is looked at, so a wrong activity type fails on
                // every row, even unhandled ones.
                AjizaActivity ajizaActivity = (AjizaActivity) ((ActivityHolder) clickListener).activity; 
                switch (position) {
                    case 0: ajizaActivity.onSearchRequested(); break;
                    case 1:
                        // A false result means the size could not grow; the maximum-size message
                        // is shown and the list is left untouched.
                        if (DatabaseProvider.increaseFontSize(ajizaActivity.getApplicationContext())) {
                            ajizaActivity.showMessage(ajizaActivity.getString(R.string.fuenteaumentada));
                            // The scroll position is saved before the adapter is replaced and
                            // restored after, so the user keeps their place while rows are redrawn
                            // at the new size.
                            ajizaActivity.saveScrollPosition();
                            // A new SurahListAdapter is built from a fresh juz list with mode 1;
                            // the chapter list uses 0 and the topics list 2 for the same adapter
                            // class.
                            ArrayList suratList = QuranLoader.getJuzList();
                            ajizaActivity.applyAdapter(new SurahListAdapter(ajizaActivity, suratList, 1));
                            ajizaActivity.restoreScrollPosition();
                        } else {
                            ajizaActivity.showMessage(ajizaActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 2:
                        // Mirror of the increase row: a false result shows the minimum-size
                        // message instead of reloading.
                        if (DatabaseProvider.decreaseFontSize(ajizaActivity.getApplicationContext())) {
                            ajizaActivity.showMessage(ajizaActivity.getString(R.string.fuentedisminuida));
                            ajizaActivity.saveScrollPosition();
                            ArrayList suratList = QuranLoader.getJuzList();
                            ajizaActivity.applyAdapter(new SurahListAdapter(ajizaActivity, suratList, 1));
                            ajizaActivity.restoreScrollPosition();
                        } else {
                            ajizaActivity.showMessage(ajizaActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 3: {
                        Context context = ajizaActivity.getApplicationContext();
                        // Unlike increase and decrease, a false result from the reset shows no
                        // message and reloads nothing.
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            ajizaActivity.showMessage(ajizaActivity.getString(R.string.fuentereiniciada));
                            ajizaActivity.saveScrollPosition();
                            ArrayList suratList = QuranLoader.getJuzList();
                            ajizaActivity.applyAdapter(new SurahListAdapter(ajizaActivity, suratList, 1));
                            ajizaActivity.restoreScrollPosition();
                        }
                        break;
                    }
                    case 4: {
                        ajizaActivity.createHelpDialog().show();
                        break;
                    }
                }                
                // Runs after the row switch whatever the position, so the popup closes even when
                // the tap did nothing.
                popupWindow.dismiss();
                break;
            }
            case 1: {
                AudioManagerActivity audioManagerActivity = (AudioManagerActivity) ((ActivityHolder) clickListener).activity; 
                switch (position) {
                    // Rows 0 and 1 both open the same info dialog.
                    case 0: audioManagerActivity.createInfoDialog().show(); break;
                    case 1: audioManagerActivity.createInfoDialog().show(); break;                    
                    case 2: audioManagerActivity.createHelpDialog().show(); break;
                }
                popupWindow.dismiss();
                break;
            }
            case 2: {
                BusquedaVersiculosActivity busquedaVersiculosActivity = (BusquedaVersiculosActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0:
                        // This screen rebuilds itself through refreshList instead of the listener
                        // swapping in a new adapter.
                        if (DatabaseProvider.increaseFontSize(busquedaVersiculosActivity.getApplicationContext())) {
                            busquedaVersiculosActivity.showMessage(busquedaVersiculosActivity.getString(R.string.fuenteaumentada));
                            busquedaVersiculosActivity.refreshList();
                        } else {
                            busquedaVersiculosActivity.showMessage(busquedaVersiculosActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 1:
                        if (DatabaseProvider.decreaseFontSize(busquedaVersiculosActivity.getApplicationContext())) {
                            busquedaVersiculosActivity.showMessage(busquedaVersiculosActivity.getString(R.string.fuentedisminuida));
                            busquedaVersiculosActivity.refreshList();
                        } else {
                            busquedaVersiculosActivity.showMessage(busquedaVersiculosActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 2: {
                        Context context = busquedaVersiculosActivity.getApplicationContext();
                        // A false result from the reset leaves the list and the message area as
                        // they are.
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            busquedaVersiculosActivity.showMessage(busquedaVersiculosActivity.getString(R.string.fuentereiniciada));
                            busquedaVersiculosActivity.refreshList();
                        }
                        break;
                    }
                    case 3: {
                        busquedaVersiculosActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 3: {
                // Same row layout as the juz list (search, bigger, smaller, reset, help), but the
                // data comes from the chapter loader.
                CapitulosCoranActivity capitulosCoranActivity = (CapitulosCoranActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0: capitulosCoranActivity.onSearchRequested(); break;
                    case 1:
                        if (DatabaseProvider.increaseFontSize(capitulosCoranActivity.getApplicationContext())) {
                            capitulosCoranActivity.showMessage(capitulosCoranActivity.getString(R.string.fuenteaumentada));
                            capitulosCoranActivity.saveScrollPosition();
                            // The chapter list is fetched through populateDatabase with the
                            // application context and shown with adapter mode 0.
                            ArrayList capitulosList = QuranLoader.populateDatabase(capitulosCoranActivity.getApplicationContext());
                            capitulosCoranActivity.applyAdapter(new SurahListAdapter(capitulosCoranActivity, capitulosList, 0));
                            capitulosCoranActivity.restoreScrollPosition();
                        } else {
                            capitulosCoranActivity.showMessage(capitulosCoranActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 2:
                        if (DatabaseProvider.decreaseFontSize(capitulosCoranActivity.getApplicationContext())) {
                            capitulosCoranActivity.showMessage(capitulosCoranActivity.getString(R.string.fuentedisminuida));
                            capitulosCoranActivity.saveScrollPosition();
                            ArrayList capitulosList = QuranLoader.populateDatabase(capitulosCoranActivity.getApplicationContext());
                            capitulosCoranActivity.applyAdapter(new SurahListAdapter(capitulosCoranActivity, capitulosList, 0));
                            capitulosCoranActivity.restoreScrollPosition();
                        } else {
                            capitulosCoranActivity.showMessage(capitulosCoranActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 3: {
                        Context context = capitulosCoranActivity.getApplicationContext();
                        // The reset reloads the chapter list the same way as the size rows, but
                        // only when the reset reports success.
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            capitulosCoranActivity.showMessage(capitulosCoranActivity.getString(R.string.fuentereiniciada));
                            capitulosCoranActivity.saveScrollPosition();
                            ArrayList capitulosList = QuranLoader.populateDatabase(capitulosCoranActivity.getApplicationContext());
                            capitulosCoranActivity.applyAdapter(new SurahListAdapter(capitulosCoranActivity, capitulosList, 0));
                            capitulosCoranActivity.restoreScrollPosition();
                        }
                        break;
                    }
                    case 4: {
                        capitulosCoranActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 4: {
                CoranActivity coranActivity = (CoranActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0: coranActivity.onSearchRequested(); break;
                    case 1: {
                        // The about dialog has links in its message, handled by the lines that
                        // follow.
                        Dialog dialog = coranActivity.createAboutDialog();
                        // The dialog is shown before its message view is looked up, because a
                        // dialog's views are created when it is first shown; the lookup would come
                        // back null before that.
                        dialog.show();
                        // Make the links in the dialog message clickable
                        ((TextView) dialog.findViewById(android.R.id.message))
                                .setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                    }
                    case 2:
                        // Opens the settings screen as a plain start with no extras or flags.
                        coranActivity.startActivity(new Intent(coranActivity, AjustesActivity.class));
                        break;
                    case 3: {
                        coranActivity.createHelpDialog().show();
                        break;
                    }
                    case 4: {
                        // The consent listener is given this object and code 1, then passed with
                        // the activity to the call on the next line.
                        ConsentFormListener consentFormListener = new ConsentFormListener(this, 1);
                        zza.zza(coranActivity).zzc().zze(coranActivity, consentFormListener);
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 5: {
                // Same three font rows as the search screen, plus an options dialog at row 3 that
                // shifts help to row 4.
                FavoritosActivity favoritosActivity = (FavoritosActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0:
                        if (DatabaseProvider.increaseFontSize(favoritosActivity.getApplicationContext())) {
                            favoritosActivity.showMessage(favoritosActivity.getString(R.string.fuenteaumentada));
                            favoritosActivity.refreshList();
                        } else {
                            favoritosActivity.showMessage(favoritosActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 1:
                        if (DatabaseProvider.decreaseFontSize(favoritosActivity.getApplicationContext())) {
                            favoritosActivity.showMessage(favoritosActivity.getString(R.string.fuentedisminuida));
                            favoritosActivity.refreshList();
                        } else {
                            favoritosActivity.showMessage(favoritosActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 2: {
                        Context context = favoritosActivity.getApplicationContext();
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            favoritosActivity.showMessage(favoritosActivity.getString(R.string.fuentereiniciada));
                            favoritosActivity.refreshList();
                        }
                        break;
                    }
                    case 3: {
                        // Only the favourites screen offers an options dialog at this position.
                        favoritosActivity.createOptionsDialog().show();
                        break;
                    }
                    case 4: {
                        favoritosActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 6: {
                // The notes screen has the font rows and help only, at positions 0 to 3.
                NotasActivity notasActivity = (NotasActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0:
                        if (DatabaseProvider.increaseFontSize(notasActivity.getApplicationContext())) {
                            notasActivity.showMessage(notasActivity.getString(R.string.fuenteaumentada));
                            notasActivity.refreshList();
                        } else {
                            notasActivity.showMessage(notasActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 1:
                        if (DatabaseProvider.decreaseFontSize(notasActivity.getApplicationContext())) {
                            notasActivity.showMessage(notasActivity.getString(R.string.fuentedisminuida));
                            notasActivity.refreshList();
                        } else {
                            notasActivity.showMessage(notasActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 2: {
                        Context context = notasActivity.getApplicationContext();
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            notasActivity.showMessage(notasActivity.getString(R.string.fuentereiniciada));
                            notasActivity.refreshList();
                        }
                        break;
                    }
                    case 3: {
                        notasActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 7: {
                // Topics list, with the same rows and order as the juz and chapter lists.
                TemasActivity temasActivity = (TemasActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0: temasActivity.onSearchRequested(); break;
                    case 1:
                        if (DatabaseProvider.increaseFontSize(temasActivity.getApplicationContext())) {
                            temasActivity.showMessage(temasActivity.getString(R.string.fuenteaumentada));
                            // This screen saves and restores scroll through static methods that
                            // take the activity, not through instance calls.
                            TemasActivity.saveScrollPosition(temasActivity);
                            // Topics come from DatabaseProvider.getTopics rather than QuranLoader
                            // and are shown with adapter mode 2.
                            ArrayList temasList = DatabaseProvider.getTopics(temasActivity);
                            temasActivity.applyAdapter(new SurahListAdapter(temasActivity, temasList, 2));
                            TemasActivity.restoreScrollPosition(temasActivity);
                        } else {
                            temasActivity.showMessage(temasActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 2:
                        if (DatabaseProvider.decreaseFontSize(temasActivity.getApplicationContext())) {
                            temasActivity.showMessage(temasActivity.getString(R.string.fuentedisminuida));
                            TemasActivity.saveScrollPosition(temasActivity);
                            ArrayList temasList = DatabaseProvider.getTopics(temasActivity);
                            temasActivity.applyAdapter(new SurahListAdapter(temasActivity, temasList, 2));
                            TemasActivity.restoreScrollPosition(temasActivity);
                        } else {
                            temasActivity.showMessage(temasActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 3: {
                        Context context = temasActivity.getApplicationContext();
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            temasActivity.showMessage(temasActivity.getString(R.string.fuentereiniciada));
                            TemasActivity.saveScrollPosition(temasActivity);
                            ArrayList temasList = DatabaseProvider.getTopics(temasActivity);
                            temasActivity.applyAdapter(new SurahListAdapter(temasActivity, temasList, 2));
                            TemasActivity.restoreScrollPosition(temasActivity);
                        }
                        break;
                    }
                    case 4: {
                        temasActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            case 8: {
                // Chapter-verses screen, with nine rows at positions 0 to 8, the most of any
                // screen here.
                final VersiculosCapituloActivity activity = (VersiculosCapituloActivity) ((ActivityHolder) clickListener).activity;
                // Declared final yet assigned in several rows: a switch runs only one row, so Java
                // sees at most one assignment.
                final ArrayList list;
                switch (position) {
                    case 0: activity.onSearchRequested(); break;
                    case 1:
                        if (DatabaseProvider.increaseFontSize(activity.getApplicationContext())) {
                            activity.showMessage(activity.getString(R.string.fuenteaumentada));
                            activity.saveScrollPosition();
                            // Verses are reloaded for the chapter the activity is showing, taken
                            // from its chapter field.
                            list = QuranLoader.getVerses(activity.chapter, activity.getApplicationContext());
                            // The selected verse is read from the old adapter before the field is
                            // overwritten, so the highlight survives the rebuild. activity.adapter
                            // must already be set, or this read throws NullPointerException.
                            activity.adapter = new VersesAdapter(activity, list, activity.adapter.selectedVerse);
                            // The new adapter is stored on the activity before it is applied, so
                            // later reads of activity.adapter, such as the next size change, see
                            // the current one.
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        } else {
                            activity.showMessage(activity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 2:
                        if (DatabaseProvider.decreaseFontSize(activity.getApplicationContext())) {
                            activity.showMessage(activity.getString(R.string.fuentedisminuida));
                            activity.saveScrollPosition();
                            list = QuranLoader.getVerses(activity.chapter, activity.getApplicationContext());
                            activity.adapter = new VersesAdapter(activity, list, activity.adapter.selectedVerse);
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        } else {
                            activity.showMessage(activity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 3: {
                        final Context context = activity.getApplicationContext();
                        if(DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY,context)) {
                            activity.showMessage(activity.getString(R.string.fuentereiniciada));
                            activity.saveScrollPosition();
                            list = QuranLoader.getVerses(activity.chapter, activity.getApplicationContext());
                            activity.adapter = new VersesAdapter(activity, list, activity.adapter.selectedVerse);
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        }
                        break;
                    }
                    case 4: {
                        // Row 4 opens the activity's own selection dialog.
                        activity.showSelectionDialog();
                        break;
                    }
                    // The options dialog comes from a static factory; false is its second argument
                    // here.
                    case 5: VersiculosCapituloActivity.createOptionsDialog(activity, false).show(); break;
                    case 6: {
                        Context context = activity.getApplicationContext();
                        Intent intent = new Intent(context, TajweedActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target in the
                        // task is brought forward and the activities above it are finished,
                        // instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Request code 1 is what this activity's onActivityResult receives when
                        // the launched screen returns.
                        activity.startActivityForResult(intent, 1);
                        break;
                    }
                    case 7: {
                        activity.createHelpDialog().show();
                        break;
                    }
                    case 8: {
                        Bundle bundle = new Bundle();
                        // The intent carries MODE_FROM_VERSES under EXTRA_MODE; with CLEAR_TOP it
                        // returns to an existing CoranActivity, finishing the screens stacked
                        // above it.
                        bundle.putInt(AppConstants.EXTRA_MODE, AppConstants.MODE_FROM_VERSES);
                        Intent intent = new Intent(activity, CoranActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        break;
                    }
                }
                popupWindow.dismiss();                
                break;
            }
            case 9: {
                // Juz-verses screen: its rows match the chapter-verses screen except that there is
                // no selection row, so options, tajweed, help and home sit one position lower.
                VersiculosJuzActivity activity = (VersiculosJuzActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {  
                    case 0: activity.onSearchRequested(); break;
                    case 1:
                        if (DatabaseProvider.increaseFontSize(activity.getApplicationContext())) {
                            activity.showMessage(activity.getString(R.string.fuenteaumentada));
                            activity.saveScrollPosition();
                            // The juz verses are loaded with the activity itself as context. The
                            // adapter is built through the boolean constructor with no selected
                            // verse, so unlike the chapter screen it keeps no highlight.
                            ArrayList list = QuranLoader.getJuzVerses(activity.juz, activity); 
                            activity.adapter = new VersesAdapter(true, activity, list);
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        } else {
                            activity.showMessage(activity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 2: 
                        if (DatabaseProvider.decreaseFontSize(activity.getApplicationContext())) {
                            activity.showMessage(activity.getString(R.string.fuentedisminuida));
                            activity.saveScrollPosition();
                            ArrayList list = QuranLoader.getJuzVerses(activity.juz, activity);
                            activity.adapter = new VersesAdapter(true, activity, list);
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        } else {
                            activity.showMessage(activity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 3:
                        // The reset reloads the juz verses the same way as the size rows, but only
                        // when the reset reports success.
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY,activity.getApplicationContext())) {
                            activity.showMessage(activity.getString(R.string.fuentereiniciada));
                            activity.saveScrollPosition();
                            ArrayList list = QuranLoader.getJuzVerses(activity.juz, activity);
                            activity.adapter = new VersesAdapter(true, activity, list);
                            activity.applyAdapter(activity.adapter);
                            activity.restoreScrollPosition();
                        }
                        break;
                    case 4: VersiculosJuzActivity.createOptionsDialog(activity, false).show(); break;            
                    case 5: {
                        Context context = activity.getApplicationContext();
                        Intent intent = new Intent(context, TajweedActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Same request code 1 and CLEAR_TOP launch as on the chapter-verses
                        // screen.
                        activity.startActivityForResult(intent, 1);
                        break;
                    }
                    case 6:
                        activity.createHelpDialog().show(); 
                        break;
                    case 7: {
                        Bundle bundle = new Bundle();
                        // Same home intent as chapter-verses row 8, reached here at position 7.
                        bundle.putInt(AppConstants.EXTRA_MODE, AppConstants.MODE_FROM_VERSES);
                        Intent intent = new Intent(activity, CoranActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
            default: {
                // Reached by any menuAction not matched above, so a stray code ends up casting to
                // this verse-by-topic screen.
                VersiculosTemaActivity versiculosTemaActivity = (VersiculosTemaActivity) ((ActivityHolder) clickListener).activity;
                switch (position) {
                    case 0:
                        if (DatabaseProvider.increaseFontSize(versiculosTemaActivity.getApplicationContext())) {
                            versiculosTemaActivity.showMessage(versiculosTemaActivity.getString(R.string.fuenteaumentada));
                            versiculosTemaActivity.refreshList();
                        } else {
                            versiculosTemaActivity.showMessage(versiculosTemaActivity.getString(R.string.tamanhomaximo));
                        }
                        break;
                    case 1:
                        if (DatabaseProvider.decreaseFontSize(versiculosTemaActivity.getApplicationContext())) {
                            versiculosTemaActivity.showMessage(versiculosTemaActivity.getString(R.string.fuentedisminuida));
                            versiculosTemaActivity.refreshList();
                        } else {
                            versiculosTemaActivity.showMessage(versiculosTemaActivity.getString(R.string.tamanhominimo));
                        }
                        break;
                    case 2: {
                        Context context = versiculosTemaActivity.getApplicationContext();
                        if (DatabaseProvider.resetPreference(AppConstants.FONT_SIZE_KEY, context)) {
                            versiculosTemaActivity.showMessage(versiculosTemaActivity.getString(R.string.fuentereiniciada));
                            // The list refreshes only when the reset succeeds; a false result
                            // shows nothing.
                            versiculosTemaActivity.refreshList();
                        }
                        break;
                    }
                    case 3: {
                        versiculosTemaActivity.createHelpDialog().show();
                        break;
                    }
                }
                popupWindow.dismiss();
                break;
            }
        }
    }
}
