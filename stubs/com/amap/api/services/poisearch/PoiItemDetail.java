// Stand-in for the AMap search SDK's POI detail answer (no caller reads it).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
