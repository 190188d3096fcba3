/*
 * A popup entry holding a name, id, type and optional payload. All fields are private and set only
 * through the constructors, with no setters.
 */
package com.cysarix.onlineschool.ui.home.model;

/**
 * One entry of a classify choice popup: type "1" first level, "2" second level.
 */
public class CurriculumBean {
    private String name;
    private String id;
    private String type;
    /**
     * Carries whatever object the caller attached. It is null when the three-argument constructor
     * is used, and readers must cast it back themselves.
     */
    private Object bean;

    public CurriculumBean(String name, String id, String type) {
        this(name, id, type, null);
    }

    public CurriculumBean(String name, String id, String type, Object bean) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.bean = bean;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Object getBean() {
        return bean;
    }
}
