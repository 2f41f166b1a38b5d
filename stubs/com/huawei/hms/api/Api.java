// Stand-in for a Huawei Mobile Services API handle: names an API that a client asks for.
package com.huawei.hms.api;

public class Api {
}
