package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Session extends ApiObject {
    public static final Integer INTENTOS = 2;

    public Integer sesid;
    public Integer users_uid;
    public Integer training_tid;
    public Integer trainings_tid;
    public String nextSession;
    public boolean finished;
    public SessGame games[];
    public Integer gameSkipped = 0;

    public void playGame(String kgm) {
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(kgm)) {
                sg.played = Integer.toString(Integer.parseInt(sg.played) + 1);
                break;
            }
        }
    }

    public Boolean canPlay(String kgm) {
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(kgm)) {
                return Integer.parseInt(sg.played) < INTENTOS;
            }
        }
        return false;
    }

    public Boolean finished() {
        Boolean retorno = true;
        for (SessGame sg : games) {
            if (sg.played.equals("0")) {
                retorno = false;
                break;
            }
        }
        return retorno;
    }

    public SessGame getNextPlayable() {
        for (SessGame sg : games) {
            if (sg.played.equals("0")) {
                return sg;
            }
        }
        return null;
    }

    public void skipGame(String kgm) {
        gameSkipped = 1;
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(kgm)) {
                sg.played = "2";
                break;
            }
        }
    }

    public Boolean isStarted() {
        Boolean retorno = false;
        for (SessGame sg : games) {
            if (!sg.played.equals("0")) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    public Boolean isInSes(String kgm) {
        Boolean retorno = false;
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(kgm)) {
                retorno = true;
            }
        }
        return retorno;
    }

}
