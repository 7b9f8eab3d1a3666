/*
 * A single-method callback, so a caller can pass an anonymous class.
 */
package com.lorvoza.utils;

/**
 * Told when the positive button of CommonUtils.AlertDialogSingleAction's dialog is tapped.
 */
public interface AlertDialogListener {
    void callBackOnClickPositive();
}
