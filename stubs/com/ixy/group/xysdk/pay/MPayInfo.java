package com.ixy.group.xysdk.pay;

/** Stand-in of the XY core SDK's payment info; this library reads nothing from it. */
public class MPayInfo {
}
