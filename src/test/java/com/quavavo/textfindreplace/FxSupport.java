package com.quavavo.textfindreplace;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;

/**
 * Starts the headless JavaFX toolkit once per test JVM and runs code on its thread.
 */
public final class FxSupport {

    private static boolean started;

    private FxSupport() {
    }

    public static <T> T call(Callable<T> callable) throws Exception {
        // Locked so that concurrent callers start the toolkit only once. Platform.startup throws
        // if it is called a second time.
        synchronized (FxSupport.class) {
            if (!started) {
                Platform.startup(() -> { });
                // Keeps the toolkit running after the last window closes, so later tests can still
                // use it.
                Platform.setImplicitExit(false);
                started = true;
            }
        }
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        // Blocks until the FX thread has run the callable. Its exception comes back wrapped in
        // ExecutionException, and a hang fails after 30 seconds.
        return task.get(30, TimeUnit.SECONDS);
    }

    /**
     * Loads a layout as the program does and gives its fx:id namespace.
     */
    public static Map<String, Object> load(String resource) throws Exception {
        return call(() -> {
            FXMLLoader loader = new FXMLLoader(FxSupport.class.getResource(resource));
            loader.load();
            return loader.getNamespace();
        });
    }

    public static void run(Runnable runnable) throws Exception {
        call(() -> {
            runnable.run();
            return null;
        });
    }
}
