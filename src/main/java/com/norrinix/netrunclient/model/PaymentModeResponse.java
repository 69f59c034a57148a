/*
 * Reply holding the list of PaymentModeUser gateways shown for payment.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class PaymentModeResponse extends CommonResponse<CommonReturndata<List<PaymentModeUser>>> {
}
