package com.dalmenia.betdroid_lib.pos;

import java.util.List;

/** A POS market template: a kind of market (e.g. the match result) with its option names. */
public class MarketTemplate {

    private int id;
    private String name;
    private List<OptionTemplate> optionTemplates;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OptionTemplate> getOptionTemplates() {
        return optionTemplates;
    }

    /** The first template with this id, or null. */
    public static MarketTemplate find(List<MarketTemplate> templates, int id) {
        for (MarketTemplate template : templates) {
            if (template.getId() == id) {
                return template;
            }
        }
        return null;
    }
}
