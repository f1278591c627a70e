package com.melrora.app.needs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrora.app.BaseTest;
import com.melrora.app.MainActivity;
import com.melrora.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** What the needs and pay tests share: the entries of the 我的 page and reading rows. */
abstract class NeedsBase extends BaseTest {

    /** Logs in and forgets the screens the login opened. */
    static void signIn() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps an entry of the 我的 tab (MeFragment) in the main screen; the screen it opens. */
    static Intent fromMe(int entry) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.mine).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
