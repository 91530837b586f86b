/*
 * Records one game result (game, score, time, level) for a user, together with a token that firma
 * derives from those fields.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;
import com.alrovio.gimnasio.util.Utils;

public class Action extends ApiObject {
    public Integer uid = 0;
    public Integer game = 0;
    public String date = "";
    public Integer score = 0;
    public Integer time = 0;
    public Integer level = 0;
    public String token = "";
    public String activity = "";
    public String actionauth = "";
    public Long dbid = null;
    public Integer accessible = 0;

    /**
     * token becomes Utils.md5 of auth with CR and LF removed, then game, score, the literal
     * "_alrovio", time, uid and level in that order; e.g. auth "ab\n", game 3, score 10, time 20,
     * uid 7, level 1 hashes "ab310_alrovio2071". Call it only after those fields are set, since
     * later changes do not update token.
     */
    public void firma(String auth) {
        String tokenP = auth.replace("\n", "").replace("\r", "") + game + score + "_alrovio" + time + uid + level;
        this.token = Utils.md5(tokenP);
    }

}
