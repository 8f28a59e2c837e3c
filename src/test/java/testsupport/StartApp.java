/*
 * Prints the launcher screen as text. It starts the app through AppLauncher and finds the first
 * ViewPager in the window. It then selects each tab in turn, idles, and dumps the view of that
 * tab's fragment. Rows of a RecyclerView print one per line with their shown texts joined by bars;
 * other shown text views print alone. Nothing is asserted: the run fails only if starting or a
 * lookup throws.
 */
package testsupport;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the launcher and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Typed as plain Activity, since the launcher class comes from the manifest.
        Activity activity = AppLauncher.<Activity>startApp().get();
        System.out.println("Screen: " + activity.getTitle());
        // Depth-first search of the window; if no pager exists, find returns null and the next
        // line throws. The cast assumes the pager's adapter is a FragmentPagerAdapter.
        ViewPager pager = find(activity.getWindow().getDecorView());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            // Selecting and idling before printing lets that tab's list be laid out.
            pager.setCurrentItem(i);
            AppLauncher.idle();
            System.out.println("Tab: " + tabs.getPageTitle(i));
            print(tabs.getItem(i).getView());
        }
    }

    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // getChildCount covers only rows the RecyclerView has laid out, so rows out of view
            // are not printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                System.out.println("  row:" + row);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }

    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            // Each text adds " text |": a row with texts A and B prints as "  row: A | B |".
            row.append(' ').append(((TextView) view).getText()).append(" |");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
