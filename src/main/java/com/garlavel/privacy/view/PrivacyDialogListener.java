/*
 * Accept callback from PrivacyDialog; IFPrivacyManager implements it to store consent.
 */
package com.garlavel.privacy.view;

public interface PrivacyDialogListener {
    void onAccept();
}
