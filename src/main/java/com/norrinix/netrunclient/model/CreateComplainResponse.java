/*
 * Create-complaint reply sharing ComplaintHistoryReturndata, the same shape as the history reply.
 */
package com.norrinix.netrunclient.model;

public class CreateComplainResponse extends CommonResponse<ComplaintHistoryReturndata> {
}
