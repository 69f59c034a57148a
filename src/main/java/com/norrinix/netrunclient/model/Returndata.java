package com.norrinix.netrunclient.model;

import java.util.List;

/**
 * LoginResponse's returndata: errorcode and the user list.
 */
public class Returndata extends CommonReturndata<List<Users>> {
}
