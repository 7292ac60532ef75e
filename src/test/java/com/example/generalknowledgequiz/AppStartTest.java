/*
 * Finds the launcher activity through the package manager instead of naming a class, so a change
 * of launcher in the manifest changes what is tested. It drives that activity to resume and checks
 * the home list against the bundled data. The list must hold two categories, the first named
 * Science & Nature, with World Capitals as the first child of the second.
 */
package com.example.generalknowledgequiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does: the manifest's launcher activity. Run alone, it is
 * the README's start command and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityListsTheDatabaseCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so init has filled the list before the checks.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Each group is a single-entry map keyed name, so its toString reads {name=...}.
        assertEquals("{name=Science & Nature}", adapter.getGroup(0).toString());
        assertEquals("{name=World Capitals}", adapter.getChild(1, 0).toString());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the view tree depth first and skips invisible views along with all their children. It
     * prints each non-empty text, indented two more spaces per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
