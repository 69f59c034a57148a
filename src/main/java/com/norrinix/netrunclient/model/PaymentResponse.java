/*
 * Payment reply whose returndata is a PaymentUserData record.
 */
package com.norrinix.netrunclient.model;

public class PaymentResponse extends CommonResponse<PaymentUserData> {
}
