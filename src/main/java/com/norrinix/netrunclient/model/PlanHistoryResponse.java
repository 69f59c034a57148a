/*
 * Server reply whose returndata is typed as PlanHistoryReturnData.
 */
package com.norrinix.netrunclient.model;

public class PlanHistoryResponse extends CommonResponse<PlanHistoryReturnData> {
}
