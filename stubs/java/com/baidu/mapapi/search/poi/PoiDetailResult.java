// Stand-in for Baidu Map's PoiDetailResult (com.baidu.mapapi.search.poi): a kind of result the PoiSearch stand-in
// never delivers (it answers place searches only).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    private PoiDetailResult() {
    }
}
