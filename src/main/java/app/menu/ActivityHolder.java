/*
 * Builds a new popup each time the menu button is tapped: a list of the string-array rows given as
 * menuRows, shown under the button. Taps on its rows go to a MenuItemClickListener with this
 * holder, the popup and the screen's menuAction number, which each screen passes through
 * BaseActivity's constructor.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Listener of a screen's menu button: opens the popup menu with the screen's rows
 */
public final class ActivityHolder implements View.OnClickListener {
    public final Activity activity;
    private final int menuAction;
    private final int menuRows;

    public ActivityHolder(Activity activity, int menuAction, int menuRows) {
        this.activity = activity;
        this.menuAction = menuAction;
        this.menuRows = menuRows;
    }

    @Override
    public void onClick(View view) {
        ListView rows = new ListView(activity);
        rows.setAdapter(ArrayAdapter.createFromResource(activity, menuRows, android.R.layout.simple_list_item_1));
        // The popup is two thirds of the display width, so a 1080-pixel-wide display gives 720
        // pixels. The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(rows, activity.getResources().getDisplayMetrics().widthPixels * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so the rows are drawn on white.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        rows.setOnItemClickListener(new MenuItemClickListener(this, popupWindow, menuAction));
        popupWindow.showAsDropDown(view);
    }
}
