package com.zentetor.wordoffice.documentviewer.ads;

/**
 * An entry of the promoted apps list.
 */
public class UpdateItem {
}
