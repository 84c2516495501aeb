package com.dalmenia.betdroid_lib.ui;

/** Marks a class that binds a model to the views of a holder. */
public interface ViewBinder {
}
