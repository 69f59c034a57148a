/*
 * Server reply whose returndata is typed as GraphReturndata.
 */
package com.norrinix.netrunclient.model;

public class GraphResponse extends CommonResponse<GraphReturndata> {
}
