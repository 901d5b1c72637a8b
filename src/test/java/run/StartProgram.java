/*
 * Drives the app's cold start under Robolectric against a local app-details server and reports the
 * screen it ends on. start() starts the server, points ApiConfig.baseUrl at it, builds the splash
 * from a launcher intent and pumps the main looper until the splash finishes. It then builds the
 * activity the splash started, prints its class and visible texts (gathered by collectTexts), and
 * renders its window to a PNG. The server is stopped in the finally block even when a step throws.
 */
package run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appdetails.AppDetailsServer;
import config.ApiConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as Android runs it: the Application, then the launcher activity, with the
 * app-details stand-in server on this machine. Waits through the splash, then prints the screen it
 * reached and the texts it shows, and writes a PNG of it to target/start-screen.png.
 * Run: mvn test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so runs don't collide on a fixed one.
        AppDetailsServer server = AppDetailsServer.start(0, new File(AppDetailsServer.DEFAULT_FILE));
        // Set before the splash is built, so the details request goes to this server.
        ApiConfig.baseUrl = server.baseUrl();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.zendenex.mp3musicplayer", SplashActivity.class.getName());
            Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // the splash's countdown is 6 s; its details request answers on OkHttp's threads
            for (int i = 0; i < 80 && screen.isFinishing() == false; i++) {
                // The real sleep lets OkHttp threads post results; idleFor then runs them. At most
                // 80 steps of 100 ms give 8 s of looper time, past the 6 s countdown.
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Null when the splash started nothing in time; the splash itself is then reported.
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            System.out.println("Screen reached: " + screen.getClass().getName());
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Texts shown: " + texts);
            View root = screen.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so an unlaid-out window still gets a
            // 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // Creates target/ when it doesn't exist yet, so the stream can open.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view's whole subtree is skipped. Children are visited depth-first, so
        // texts come out in layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), texts);
        }
    }
}
