// Stand-in for Facebook's viewability tracker: ad services are not rebuilt here, so the reports
// are only recorded, in d.
package com.facebook.ads.internal.view.viewability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    final String a_3;
    final Reports d = new Reports();

    public c_2(String adId) {
        a_3 = adId;
    }

    static Map<String, String> c(c_2 tracker, c$b kind) {
        Map<String, String> report = new HashMap<>();
        report.put("ad", tracker.a_3);
        report.put("kind", kind.name());
        return report;
    }

    public static class Reports {
        public final List<Map<String, String>> sent = new ArrayList<>();

        void e(String adId, Map<String, String> report) {
            sent.add(report);
        }
    }
}
