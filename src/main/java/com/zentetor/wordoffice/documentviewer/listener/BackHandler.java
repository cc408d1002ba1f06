/*
 * Returning false leaves the back press to the caller.
 */
package com.zentetor.wordoffice.documentviewer.listener;

/**
 * A fragment that may consume the back press. True means it was handled.
 */
public interface BackHandler {
    boolean onBackPressed();
}
