/*
 * Callbacks for ConfirmDialog's confirm and cancel buttons; each is invoked just before the dialog
 * is dismissed.
 */
package com.dorrorel.unicommusic.view;

public interface ConfirmDialogListener {
     void onConfirm();
     void onCancel();
}
