package app.bradarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bradarel.constants.Cons;
import app.bradarel.stub.StandInServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests that talk to the stand-in server: a fresh one on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandIn {
    protected StandInServer server;
    private HttpServer gate;
    private volatile String[] refused;

    @Before
    public void startStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs"));
        pointAt(server.port());
    }

    @After
    public void stopStandIn() {
        server.stop();
        if (gate != null) {
            gate.stop(0);
        }
    }

    /**
     * Puts a server in front of the stand-in that answers 403 to the requests whose path names one
     * of the endpoints and hands the others on, and points the app at it.
     */
    protected void refuse(String... endpoints) throws IOException {
        refused = endpoints;
        if (gate != null) {
            return;
        }
        gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gate.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            byte[] body = exchange.getRequestBody().readAllBytes();
            int code = 403;
            byte[] answer = "Refused".getBytes(StandardCharsets.UTF_8);
            if (Arrays.stream(refused).noneMatch(path::contains)) {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
                connection.setRequestMethod(exchange.getRequestMethod());
                if (body.length > 0) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body);
                }
                code = connection.getResponseCode();
                answer = (code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
            }
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        gate.start();
        pointAt(gate.getAddress().getPort());
    }

    private static void pointAt(int port) {
        Cons.HOST = "127.0.0.1:" + port;
        Cons.serverUrl_new = "http://" + Cons.HOST + "/PlantationService.svc/";
        Cons.IMAGE_URL = "http://" + Cons.HOST + "/PlantationImage/Department/";
    }

    /** Waits for a toast with the text, then forgets the toasts shown so far. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Runs the main looper, where network answers arrive, until the condition holds (20 s at most).
     * The clock moves on with it, so that delayed work of background loopers runs too.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, checks its class and creates it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Waits for a popup with an ok button (the app's message popups) and returns its message. */
    protected static Dialog awaitPopup() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static String message(Dialog popup) {
        return ((TextView) ((ViewGroup) popup.findViewById(R.id.ok).getParent()).getChildAt(0)).getText().toString();
    }

    /** The row at position of a list, laid out so that it exists. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
