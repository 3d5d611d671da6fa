// Stand-in for a phone, with the app run in Robolectric, its host here: it starts the stand-in
// univ-list server on 127.0.0.1, points the app's server setting at it, launches the activity that
// the manifest marks MAIN/LAUNCHER, and taps, in order, the rows that show the texts -Dtap names
// (comma-separated), printing each screen: its title, its rows, and the toast, empty-state image
// or download that it raised. Run it with: mvn -q test -Dtest=Phone -Dtap="…"
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldatro.forsatti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import univlist.UnivListServer;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void run() throws Exception {
        UnivListServer server = new UnivListServer(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", server.url()).commit();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        String taps = System.getProperty("tap", "");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String tap : (taps + ",").split(",", -1)) {
            int toasts = ShadowToast.shownToastCount();
            int requests = shadowOf(downloads).getRequestCount();
            Activity activity = start(intent);
            TextView title = activity.findViewById(R.id.toolbar_title);
            System.out.println("== " + (title != null ? title.getText() : activity.getTitle()) + " ==");
            View list = list(activity.getWindow().getDecorView());
            for (String row : list == null ? new ArrayList<String>() : rows(list)) {
                System.out.println("  " + row);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            View nosujet = activity.findViewById(R.id.nosujet);
            if (nosujet != null && nosujet.getVisibility() == View.VISIBLE) {
                System.out.println("image nosujet shown");
            }
            if (shadowOf(downloads).getRequestCount() > requests) {
                System.out.println("download: " + shadowOf(shadowOf(downloads).getRequest(requests)).getUri());
            }
            if (tap.isEmpty()) {
                break;
            }
            if (list == null || !tap(list, tap)) {
                System.out.println("No row here shows \"" + tap + "\".");
                break;
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    // Starts the activity that the intent names, and waits while it loads.
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        waitWhileLoading();
        return activity;
    }

    // Runs the main looper until the latest dialog (the app's progress dialog) is gone: 10 s at most.
    public static void waitWhileLoading() throws InterruptedException {
        // A real phone has no deadline: after 10 s the screen is read even if still loading.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The texts of all the list's rows, in the adapter's order.
    public static List<String> rows(View list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < count(list); position++) {
            rows.add(text(row(list, position)).toString());
        }
        return rows;
    }

    // Scrolls the list to the row that shows the text and taps it; false if no row shows it.
    public static boolean tap(View list, String text) {
        int position = rows(list).indexOf(text);
        if (position < 0) {
            return false;
        }
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            listView.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            // Calls the click listener directly, where a phone would take a touch on the drawn
            // row.
            return listView.performItemClick(row(list, position), position, position);
        }
        RecyclerView recyclerView = (RecyclerView) list;
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View list(View view) {
        if ((view instanceof ListView || view instanceof RecyclerView) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static int count(View list) {
        if (list instanceof ListView) {
            ListAdapter adapter = ((ListView) list).getAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(View list, int position) {
        if (list instanceof ListView) {
            return ((ListView) list).getAdapter().getView(position, null, (ListView) list);
        }
        RecyclerView recyclerView = (RecyclerView) list;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static CharSequence text(View row) {
        return row instanceof TextView ? ((TextView) row).getText() : ((TextView) row.findViewById(R.id.post_Title)).getText();
    }
}
