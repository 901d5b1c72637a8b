/*
 * Drives the vault's PIN lock under Robolectric, with the Android10 rule switched on before every
 * test. The first three tests walk the real screens from the home: creating a PIN with its
 * security question, entering it, and recovering a forgotten one. The rest start PasswordActivity
 * or QuestionActivity directly with the extras the app passes them. Each test begins from
 * Vault.freshState(). Stored results are read back from the "passwordData" preferences through
 * prefs(). Vault.next takes the activity the previous screen started, so the steps must run in
 * screen order.
 */
package jobs.vault;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.PasswordActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.QuestionActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.SelmeZoListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testutil.Android10;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vault's lock: making a PIN with its security question, entering it, a forgotten PIN. */
@RunWith(RobolectricTestRunner.class)
public class VaultPinTest {

    /**
     * The rule is only created here; fresh() calls its on() before any test step, so every test in
     * this class runs with it on.
     */
    @Rule
    public final Android10 android10 = new Android10();

    @Before
    public void fresh() {
        android10.on();
        // The reset runs after on(), so each test starts from its state with the rule already
        // active.
        Vault.freshState();
    }

    /**
     * Opens the same preferences file the app writes the lock into, so tests check what was stored
     * and not only what is shown; a missing key yields the default each assertion passes, such as
     * -1 for questionNumber.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("passwordData", Context.MODE_PRIVATE);
    }

    @Test
    public void createPinWithQuestionOpensTheVault() throws Exception {
        Activity main = Vault.home();
        Vault.secureFolder(main);
        PasswordActivity pwd = Vault.next(main);
        // No PIN is stored yet, so the pad opens in create mode.
        assertTrue(Vault.texts(pwd).contains("Create Password"));
        Vault.pin(pwd, "2580");
        assertTrue(Vault.texts(pwd).contains("Confirm Password"));
        // After four digits the pad moves to confirmation and empties its dots, so 0 dots are
        // expected.
        assertEquals(0, Vault.dots(pwd));
        Vault.pin(pwd, "2580");
        QuestionActivity question = Vault.next(pwd);
        // Choosing question index 2 stores questionNumber 2, as the assertion below checks.
        Vault.answer(question, 2, "Chess");
        Activity list = Vault.next(question);

        assertTrue(list instanceof SelmeZoListActivity);
        assertEquals("2580", prefs().getString("password", ""));
        assertEquals(2, prefs().getInt("questionNumber", -1));
        assertEquals("Chess", prefs().getString("questionAnswer", ""));
        // A new vault holds nothing, so the list shows a zero count and its empty message.
        assertTrue(Vault.texts(list).containsAll(java.util.Arrays.asList("( 0 ) Video Files", "No videos found")));
    }

    @Test
    public void enterPinWrongShakesRightOpens() throws Exception {
        Activity main = Vault.home();
        Activity list = Vault.createPin(main, "1357", "Paris");
        // Back leaves the new vault, so the next visit through secureFolder meets the stored PIN.
        list.onBackPressed();
        Vault.closeFinished();

        Vault.secureFolder(main);
        PasswordActivity pwd = Vault.next(main);
        assertTrue(Vault.texts(pwd).containsAll(java.util.Arrays.asList("Enter Password", "Forgot Password?")));
        // The vibrator is fetched before the wrong entry, so its shadow can report the shake
        // afterwards.
        Vibrator vibrator = (Vibrator) pwd.getSystemService(Context.VIBRATOR_SERVICE);
        // 1358 differs from 1357 only in the last digit, so the check runs on all four digits; the
        // pad shakes for 500 ms, clears and stays open.
        Vault.pin(pwd, "1358");
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals(0, Vault.dots(pwd));
        assertFalse(pwd.isFinishing());
        Vault.pin(pwd, "1357");
        assertTrue(Vault.next(pwd) instanceof SelmeZoListActivity);
        // The pad is destroyed once the right PIN opens the list, so it is not left in the back
        // stack.
        assertTrue(pwd.isDestroyed());
    }

    @Test
    public void forgotPinRightAnswerMakesANewPin() throws Exception {
        Activity main = Vault.home();
        Vault.createPin(main, "1357", "Paris").onBackPressed();
        Vault.closeFinished();

        Vault.secureFolder(main);
        PasswordActivity pwd = Vault.next(main);
        AppRun.tap(pwd, R.id.tv_forgetPassword);
        QuestionActivity question = Vault.next(pwd);
        // Recovery shows the stored question as fixed text and hides the spinner that is used to
        // choose one.
        assertEquals("Your Bestfriend name", ((android.widget.TextView) question.findViewById(R.id.tv_question)).getText());
        assertEquals(View.GONE, question.findViewById(R.id.spinner).getVisibility());
        Vault.answer(question, -1, "London");
        // A wrong answer sets an error on the field and keeps the screen open.
        assertEquals("Enter correct answer", ((EditText) question.findViewById(R.id.et_answer)).getError());
        assertFalse(question.isFinishing());

        // PARIS is accepted though Paris was stored, so the answer comparison ignores case.
        Vault.answer(question, -1, "PARIS");
        PasswordActivity newPin = Vault.next(question);
        // The old PIN is cleared to an empty string before a new one is made; the default "x"
        // makes a missing key fail this check.
        assertEquals("", prefs().getString("password", "x"));
        assertTrue(Vault.texts(newPin).contains("Create Password"));
        Vault.pin(newPin, "8642");
        Vault.pin(newPin, "8642");
        assertTrue(Vault.next(newPin) instanceof SelmeZoListActivity);
        assertEquals("8642", prefs().getString("password", ""));
        assertEquals(1, prefs().getInt("questionNumber", -1));
    }

    // ---- rules the lock rests on, on the screens as the app starts them ----

    private static PasswordActivity pinScreen(Intent extras) {
        // PasswordActivity is given a bundle under BUNDLE holding an addSelmeZoList list, and an
        // empty list is enough. The caller's extras are added on top, so an empty Intent gives the
        // create-PIN mode the next tests use.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSelmeZoList", new ArrayList<String>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("BUNDLE", bundle).putExtras(extras);
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    @Test
    public void padKeepsFourDigitsBackKeyAndLongPressEdit() {
        PasswordActivity pwd = pinScreen(new Intent());
        Vault.pin(pwd, "12");
        // Two digits stay in the field, and the confirm step has not started.
        assertEquals("12", pwd.password);
        assertFalse(pwd.enterConfirmPassword);
        // The fifth key is ignored once four digits are in, so 1234 remains.
        for (String d : new String[]{"3", "4", "5"}) Vault.key(pwd, d);
        assertEquals("1234", pwd.password);
        assertEquals(4, Vault.dots(pwd));
        // The "<" key removes only the last digit: 1234 becomes 123.
        Vault.key(pwd, "<");
        assertEquals("123", pwd.password);
        assertEquals(3, Vault.dots(pwd));
        // The pad's RecyclerView must be laid out before view holders exist; adapter position 9
        // holds the back key, and its long press clears every digit.
        Vault.layout(pwd.findViewById(R.id.rv_password));
        ((androidx.recyclerview.widget.RecyclerView) pwd.findViewById(R.id.rv_password))
                .findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.iv_pass_back).performLongClick();
        assertEquals("", pwd.password);
        assertEquals(0, Vault.dots(pwd));
    }

    @Test
    public void confirmMismatchShakesAndAsksAgain() {
        PasswordActivity pwd = pinScreen(new Intent());
        Vault.pin(pwd, "1111");
        // 1111 then 2222 do not match: the pad shakes for 500 ms, stays in confirm mode with that
        // field emptied, starts nothing and stores no PIN.
        Vault.pin(pwd, "2222");
        assertEquals(500, shadowOf((Vibrator) pwd.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(pwd.enterConfirmPassword);
        assertEquals("", pwd.confirmPassword);
        assertNull(shadowOf(pwd).getNextStartedActivity());
        assertEquals("", prefs().getString("password", ""));
    }

    @Test
    public void emptyAnswerIsRefused() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSelmeZoList", new ArrayList<String>());
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                        .putExtra("password", "1234").putExtra("BUNDLE", bundle)).setup().get();
        // Three spaces count as an empty answer, so the input is trimmed before the check; nothing
        // is saved and no screen opens.
        Vault.answer(question, 0, "   ");
        assertEquals("Enter your answer", ((EditText) question.findViewById(R.id.et_answer)).getError());
        assertEquals("", prefs().getString("password", ""));
        assertNull(shadowOf(question).getNextStartedActivity());
    }

    @Test
    public void backOutOfAForgottenPinKeepsTheOldOne() {
        // The stored PIN is cleared first, so the checks below show that Back writes the PIN and
        // answer from the extras back into the preferences.
        ConstantsPassword.setPassword(RuntimeEnvironment.getApplication(), "");
        PasswordActivity pwd = pinScreen(new Intent().putExtra("forgetPassword", true).putExtra("password", "1357")
                .putExtra("queNumber", 1).putExtra("queAnswer", "Paris"));
        pwd.onBackPressed();
        assertEquals("1357", prefs().getString("password", ""));
        assertEquals("Paris", prefs().getString("questionAnswer", ""));
        assertTrue(pwd.isFinishing());
    }
}
