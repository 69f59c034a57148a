/*
 * Server reply whose returndata is a ComplaintHistoryReturndata.
 */
package com.norrinix.netrunclient.model;

public class ComplaintHistoryResponse extends CommonResponse<ComplaintHistoryReturndata> {
}
