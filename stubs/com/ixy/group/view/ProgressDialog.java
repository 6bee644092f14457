package com.ixy.group.view;

/** Stand-in of the XY core SDK's progress dialog; this library calls nothing on it. */
public class ProgressDialog {
}
