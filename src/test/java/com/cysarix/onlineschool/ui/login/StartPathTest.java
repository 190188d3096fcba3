/*
 * Walks a first-time user from the launcher through the agreement dialog and the one-click auth
 * page, then along each login route to the category choice or the main screen. launch starts the
 * manifest's launcher activity and returns its dialog, authPage accepts that dialog, and next
 * polls the application's started intents and builds the first one of the requested class, so each
 * step hands the following screen to the next call. Logins are checked through UserConfig and the
 * server's SMS log. The @After only settles, and only some tests start a server.
 */
package com.cysarix.onlineschool.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.gen.DaoSession;
import com.cysarix.onlineschool.ui.CodeLoginActivity;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.SendCodeLoginActivity;
import com.jiangjun.library.user.UserConfig;
import com.mobile.auth.gatewayauth.AuthPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The start path from the launcher, as a first-time user takes it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** The launcher activity, started by the launcher intent of the manifest; it shows the agreement dialog. */
    private static Dialog launch() {
        // Taking the intent from the package manager makes the test fail if the manifest's
        // launcher entry stops pointing at SelectLoginActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SelectLoginActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(SelectLoginActivity.class, intent).setup();
        // The agreement dialog must be the newest dialog once setup returns.
        return ShadowDialog.getLatestDialog();
    }

    /** Accepts the agreement; the one-click auth page opens. */
    private static Activity authPage() throws Exception {
        // dialog_sure is the accept button of the library's dialog layout.
        launch().findViewById(com.jiangjun.library.R.id.dialog_sure).performClick();
        return next(AuthPageActivity.class);
    }

    /** The next screen of that class that the app starts (others started meanwhile are passed over). */
    private static <T extends Activity> T next(Class<T> cls) throws Exception {
        // A one-slot array, because the lambda may only capture effectively final locals yet has
        // to record the match.
        Intent[] found = new Intent[1];
        StandIn.waitFor(() -> {
            // Consumes started intents across polls: intents of other classes are dropped for
            // good, and the loop stops at the first match, so any later intents stay queued for
            // the next call.
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // For example, when accepting the agreement starts other screens before
                // AuthPageActivity, those intents are skipped until AuthPageActivity appears.
                if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // Building the activity from the found intent keeps its extras, such as the type extra
        // that ChoiceTypeActivity is later checked for.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    private static void tap(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its children, and
        // getChildAt then indexes those children, which match adapter positions only while the
        // list has not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
    }

    /**
     * Ticks an agreement box; the last test shows that the code login refuses to go on without it.
     */
    private static void check(Activity a, int box) {
        ((CheckBox) a.findViewById(box)).setChecked(true);
    }

    @After
    public void settle() {
        StandIn.settle();
    }

    @Test
    public void acceptingTheAgreementSetsUpTheSdksAndOpensTheAuthPage() throws Exception {
        StandIn.start();
        Dialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(com.jiangjun.library.R.id.dialog_title)).getText());
        // Kept so the test can prove that accepting replaces the DAO session rather than keeping
        // the earlier one.
        DaoSession before = SelectLoginActivity.getDaoSession();

        dialog.findViewById(com.jiangjun.library.R.id.dialog_sure).performClick();

        // After accepting, the stored flag must read 1, while the decline test checks that it
        // stays empty.
        assertEquals("1", UserConfig.getString("UserAgreement", ""));
        assertNotSame(before, SelectLoginActivity.getDaoSession());
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        // The code-login link is what marks this screen as the auth page.
        Activity auth = next(AuthPageActivity.class);
        assertNotNull(auth.findViewById(R.id.tev_code));
    }

    @Test
    public void decliningTheAgreementExits() {
        // No server is started here: declining kills the process and must leave the agreement flag
        // unset.
        launch().findViewById(com.jiangjun.library.R.id.dialog_cancel).performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("", UserConfig.getString("UserAgreement", ""));
    }

    @Test
    public void oneClickLoginLogsInWithThisMachinesNumber() throws Exception {
        StandIn.start();
        Activity auth = authPage();
        CheckBox privacy = null;
        View login = null;
        // The checkbox and the login button are found by type among the touchables rather than by
        // id; if there are several of a type, the last one wins.
        for (View v : auth.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CheckBox) privacy = (CheckBox) v;
            else if (v instanceof Button) login = v;
        }
        // The first tap comes with privacy unchecked and must do nothing but show the custom
        // toast.
        login.performClick();
        assertEquals(auth.getString(R.string.custom_toast), ShadowToast.getTextOfLatestToast());

        privacy.setChecked(true);
        login.performClick();

        ChoiceTypeActivity choice = next(ChoiceTypeActivity.class);
        // The one-click route stores the number the server reports, together with a token.
        assertEquals("13911112222", UserConfig.getUser().getMobile());
        assertNotNull(UserConfig.getUser().getToken());
        // A type of 1 is the extra the one-click route passes on to the category choice.
        assertEquals("1", choice.getIntent().getStringExtra("type"));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void smsCodeLoginThenCategoryChoiceOpensTheMainScreen() throws Exception {
        StandInServer server = StandIn.start();
        authPage().findViewById(R.id.tev_code).performClick();
        CodeLoginActivity codeLogin = next(CodeLoginActivity.class);
        check(codeLogin, R.id.checkbox);
        ((EditText) codeLogin.findViewById(R.id.phone_num)).setText("13700000009");
        codeLogin.findViewById(R.id.tev_getcode).performClick();
        SendCodeLoginActivity send = next(SendCodeLoginActivity.class);
        // The code is sent asynchronously, so the test waits until the server has logged one for
        // this number before reading it.
        StandIn.waitFor(() -> server.lastSmsCode("13700000009") != null);

        ((EditText) send.findViewById(com.jiangjun.library.R.id.verify_edit)).setText(server.lastSmsCode("13700000009"));

        // Typing the code is enough to log in, with no submit tap, and the category choice opens
        // next.
        ChoiceTypeActivity choice = next(ChoiceTypeActivity.class);
        assertEquals("13700000009", UserConfig.getUser().getMobile());
        assertTrue(codeLogin.isFinishing());
        RecyclerView one = choice.findViewById(R.id.recy_one);
        RecyclerView two = choice.findViewById(R.id.recy_two);
        // Waits for more than one first-level category so that position 1 exists.
        StandIn.waitFor(() -> one.getAdapter().getItemCount() > 1);
        tap(one, 1);
        // Tapping a first-level item must fill the second list at once, since it is checked with
        // no wait.
        assertTrue(two.getAdapter().getItemCount() > 1);
        tap(two, 1);

        next(MainActivity.class);
        // Ids 2 and 22 follow from tapping position 1 in each list of the server's categories.
        assertEquals("2", UserConfig.getUser().getOneClassifyId());
        assertEquals("22", UserConfig.getUser().getTwoClassifyId());
        assertTrue(choice.isFinishing());
    }

    @Test
    public void passwordLoginOpensTheMainScreen() throws Exception {
        StandIn.start();
        authPage().findViewById(R.id.tev_password).performClick();
        LoginActivity login = next(LoginActivity.class);
        check(login, R.id.checkbox);
        ((EditText) login.findViewById(R.id.phoneNum)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password)).setText("654321");

        // The server must accept 13800000002 with the password 654321.
        login.findViewById(R.id.login).performClick();

        next(MainActivity.class);
        assertEquals("13800000002", UserConfig.getUser().getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginRefusesAMissingAgreementOrAnEmptyOrShortNumber() throws Exception {
        StandInServer server = StandIn.start();
        // Built directly rather than through the auth page, so the refusal checks need no earlier
        // steps.
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        EditText phone = codeLogin.findViewById(R.id.phone_num);
        View getCode = codeLogin.findViewById(R.id.tev_getcode);

        // The checks come in order, agreement, then empty, then length, and each case is set up so
        // that only its own condition fails.
        phone.setText("13700000009");
        getCode.performClick();
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        check(codeLogin, R.id.checkbox);
        // A lone space must get the empty-number toast, not the too-short one.
        phone.setText(" ");
        getCode.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits, fewer than the eleven required.
        phone.setText("1370000");
        getCode.performClick();
        assertEquals("手机号不得少于11位", ShadowToast.getTextOfLatestToast());

        // None of the three taps may open another screen or reach the server's SMS log.
        assertNull(shadowOf(codeLogin).getNextStartedActivity());
        assertTrue(server.smsLog().isEmpty());
    }
}
