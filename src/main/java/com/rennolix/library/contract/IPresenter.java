package com.rennolix.library.contract;

/**
 * Presenter contract: how its loading dialog looks and how its requests are released.
 */
public interface IPresenter {

    /**
     * Cancels the presenter's pending requests; called when its view goes away.
     */
    void unsubscribe();

    /**
     * Text of the loading dialog, or null for the default text.
     */
    String getDialogContent();

    /**
     * Whether a request shows the loading dialog.
     */
    boolean isShowDialog();

    /**
     * Whether the loading dialog can be cancelled by the user.
     */
    boolean isCanCancel();
}
