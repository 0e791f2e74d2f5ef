/*
 * JavaFX entry point: main hands its arguments to launch, and the toolkit then calls start on its
 * own thread, which loads the main layout from the classpath, sets the window title and shows the
 * window.
 */
package com.quavavo.textfindreplace;

import com.quavavo.textfindreplace.constants.AppConstants;
import com.quavavo.textfindreplace.constants.ResourceConstants;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public final class Main extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(this.getClass().getResource(ResourceConstants.MAIN_LAYOUT));
        stage.setTitle(AppConstants.APP_NAME);
        stage.setScene(new Scene(root));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
