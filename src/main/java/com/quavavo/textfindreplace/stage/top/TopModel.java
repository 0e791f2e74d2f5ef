/*
 * Supplies a single TopModel, built lazily by getInstance; outside code cannot construct it, and
 * it carries no data.
 */
package com.quavavo.textfindreplace.stage.top;

public final class TopModel {

    /** SECTION: SINGLETON */
    private static TopModel instance;

    public static TopModel getInstance() {
        if (instance == null) {
            instance = new TopModel();
        }
        return instance;
    }

    private TopModel() {
    }
    /** SECTION: SINGLETON */
}
