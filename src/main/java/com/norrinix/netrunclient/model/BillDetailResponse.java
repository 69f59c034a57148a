/*
 * Server reply typed so returndata parses as a BillDetailReturnData.
 */
package com.norrinix.netrunclient.model;

public class BillDetailResponse extends CommonResponse<BillDetailReturnData> {
}
