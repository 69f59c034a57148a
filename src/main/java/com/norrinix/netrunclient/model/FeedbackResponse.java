/*
 * Reply with returndata typed Object; only the code and message are typed.
 */
package com.norrinix.netrunclient.model;

public class FeedbackResponse extends CommonResponse<Object> {
}
