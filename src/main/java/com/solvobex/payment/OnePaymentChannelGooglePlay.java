/*
 * Google Play payment channel that only records in a private flag whether it is selected.
 */
package com.solvobex.payment;

/**
 * Google Play billing. The billing service is not part of this project, and nothing here starts a
 * purchase.
 */
public class OnePaymentChannelGooglePlay implements IOnePaymentChannel {
    private boolean mSelected;

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
