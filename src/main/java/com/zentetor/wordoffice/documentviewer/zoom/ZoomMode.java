/*
 * The touch state in ZoomLayout: idle, one-finger panning of zoomed content, or pinching.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

enum ZoomMode {
    NONE,
    DRAG,
    ZOOM
}
