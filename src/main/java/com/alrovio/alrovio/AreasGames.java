/*
 * Holds one AREAS_GAMES row linking a game_id and an area_id with a float value, and can also
 * cache the linked Game and Area objects.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "AREAS_GAMES". Join entity: how much a game works an area (value).
 */
public class AreasGames {

    private Long id;
    private Long game_id;
    private Long area_id;
    private Float value;

    /**
     * Cached Game; game__resolvedKey records the game_id it was set for.
     */
    private Game game;
    private Long game__resolvedKey;

    private Area area;
    private Long area__resolvedKey;

    public AreasGames() {
    }

    public AreasGames(Long id, Long game_id, Long area_id, Float value) {
        this.id = id;
        this.game_id = game_id;
        this.area_id = area_id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public Long getArea_id() {
        return area_id;
    }

    public void setArea_id(Long area_id) {
        this.area_id = area_id;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    /**
     * Sets the object, its key and the resolved key together under the lock, so no other thread
     * sees a key that disagrees with the cached object; passing null clears both.
     */
    public void setGame(Game game) {
        synchronized (this) {
            this.game = game;
            game_id = game == null ? null : game.getGame_id();
            game__resolvedKey = game_id;
        }
    }

    public void setArea(Area area) {
        synchronized (this) {
            this.area = area;
            // Area's primitive sid is boxed here, so a non-null area always gives a non-null
            // area_id.
            area_id = area == null ? null : area.getSid();
            area__resolvedKey = area_id;
        }
    }

}
