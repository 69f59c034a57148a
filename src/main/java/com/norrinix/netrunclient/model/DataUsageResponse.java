/*
 * Server reply whose returndata is typed as DataUsageReturndata.
 */
package com.norrinix.netrunclient.model;

public class DataUsageResponse extends CommonResponse<DataUsageReturndata> {
}
