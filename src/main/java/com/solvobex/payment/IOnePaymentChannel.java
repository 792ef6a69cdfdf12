/*
 * Contract for a payment channel that can be marked selected or not.
 */
package com.solvobex.payment;

public interface IOnePaymentChannel {
    void setSelected(boolean selected);
}
