/*
 * Drives the real main window through FxSupport, which starts the headless toolkit once for the
 * whole test JVM. Each test builds a fresh window with startMain and then checks the title and
 * tabs, the hamburger toggle of the navigation, and the exit handler. The exit test ends the FX
 * thread, so the class runs its tests in a fixed order with exit last.
 */
package com.quavavo.textfindreplace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Order matters: exitEndsTheProgram stops the FX thread that every other test here needs, so it
 * carries the highest order value.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainTest {

    /**
     * Creates and starts the stage inside FxSupport.call because JavaFX requires a Stage to be
     * built and shown on the FX application thread.
     */
    private static Stage startMain() throws Exception {
        return FxSupport.call(() -> {
            Stage stage = new Stage();
            new Main().start(stage);
            return stage;
        });
    }

    @Test
    @Order(1)
    void startShowsTheTitledWindowWithBothTabs() throws Exception {
        Stage stage = startMain();

        assertTrue(stage.isShowing());
        assertEquals("Word Find and Replace Tool - Demo", stage.getTitle());
        // Scene.lookup finds nodes by their fx:id used as a CSS id selector, so "#tabPane" must
        // match the id in the layout.
        TabPane tabPane = (TabPane) stage.getScene().lookup("#tabPane");
        // Tab titles are compared as a list, so both their text and their left-to-right order
        // count.
        assertEquals(List.of("Docx", "Duplicate"), tabPane.getTabs().stream().map(Tab::getText).toList());
    }

    @Test
    @Order(2)
    void hamburgerCollapsesAndExpandsTheNavigation() throws Exception {
        Scene scene = startMain().getScene();
        ToggleButton toggle = (ToggleButton) scene.lookup("#toggleHamburger");
        VBox vboxNav = (VBox) scene.lookup("#vboxNav");
        // The nodes are captured before the first fire, because once they leave the scene graph
        // scene.lookup can no longer find them.
        Node[] collapsible = {scene.lookup("#labelHome"), scene.lookup("#labelExit"), scene.lookup("#imageLogo")};
        // The toggle starts selected, which means the navigation starts expanded.
        assertTrue(toggle.isSelected());

        // Deselecting the toggle removes the two labels and the logo from the scene, so each of
        // them ends up with a null parent.
        FxSupport.run(toggle::fire);
        for (Node node : collapsible) {
            assertNull(node.getParent());
        }

        // Selecting the toggle again must put every node back in its original container: each
        // label in its own HBox and the logo directly in vboxNav.
        FxSupport.run(toggle::fire);
        assertSame(scene.lookup("#hboxHome"), collapsible[0].getParent());
        assertSame(scene.lookup("#hboxExit"), collapsible[1].getParent());
        assertSame(vboxNav, collapsible[2].getParent());
    }

    @Test
    @Order(3)
    void exitEndsTheProgram() throws Exception {
        HBox hboxExit = (HBox) startMain().getScene().lookup("#hboxExit");
        // Records which thread is the FX thread so the test can wait for that thread to end.
        Thread fxThread = FxSupport.call(Thread::currentThread);

        // Calls the handler with a null event, so the handler must not read the event. The call is
        // posted without waiting for a result.
        Platform.runLater(() -> hboxExit.getOnMouseClicked().handle(null));
        // FxSupport turns implicit exit off, so closing windows alone would not end the FX thread;
        // only the exit handler can make this join return before the 30-second limit.
        fxThread.join(30000);

        assertFalse(fxThread.isAlive());
    }
}
