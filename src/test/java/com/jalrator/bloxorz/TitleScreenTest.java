/*
 * Checks that the launcher opens MainActivity, with image views for play and more and a linear
 * layout for the ad area, then prints the title screen's view tree as indented lines of class, id
 * name and size.
 */
package com.jalrator.bloxorz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrator.bloxorz.activities.MainActivity;

import org.junit.Test;

public class TitleScreenTest extends GameTestCase {

    /** Job 1; also the README's start command, which prints what the title screen shows. */
    @Test
    public void launcherOpensTitleScreenWithPlayMoreAndAdArea() throws Exception {
        Activity title = launch();
        assertTrue(title instanceof MainActivity);
        assertTrue(title.findViewById(R.id.play) instanceof ImageView);
        assertTrue(title.findViewById(R.id.more) instanceof ImageView);
        assertTrue(title.findViewById(R.id.ad_area) instanceof LinearLayout);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(title.findViewById(R.id.play).isShown() && title.findViewById(R.id.more).isShown());
        System.out.println("Title screen " + title.getLocalClassName() + ":");
        // Starting at android.R.id.content skips the window decor, so only the app's own layout is
        // printed.
        print(title.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces, so a child of the content view prints with
                // four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
