package com.zalrolix.datatypes;

import java.util.HashMap;
import java.util.Map;

/**
 * This enum contains matching descriptions and values for all available XML Node types
 * It can be used to return the description of the node when provided the value
 * Or it can return the value for the node when provided the description
 */
public enum NodeTypes {
    /**
     * The numbers match the node type constants of the W3C DOM Node interface.
     */
    ELEMENT_NODE("ELEMENT_NODE", 1),
    ATTRIBUTE_NODE("ATTRIBUTE_NODE", 2),
    TEXT_NODE("TEXT_NODE", 3),
    CDATA_SECTION_NODE("CDATA_SECTION_NODE", 4),
    ENTITY_REFERENCE_NODE("ENTITY_REFERENCE_NODE", 5),
    ENTITY_NODE("ENTITY_NODE", 6),
    PROCESSING_INSTRUCTION_NODE("PROCESSING_INSTRUCTION_NODE", 7),
    COMMENT_NODE("COMMENT_NODE", 8),
    DOCUMENT_NODE("DOCUMENT_NODE", 9),
    DOCUMENT_TYPE_NODE("DOCUMENT_TYPE_NODE", 10),
    DOCUMENT_FRAGMENT_NODE("DOCUMENT_FRAGMENT_NODE", 11),
    NOTATION_NODE("NOTATION_NODE", 12);

    /**
     * type always equals the constant's own name, so lookups by type use that exact spelling and
     * case.
     */
    public String type;
    public Integer value;

    NodeTypes(String type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Filled once in the static block, after every constant has been constructed.
     */
    private static final Map<String, NodeTypes> TYPE_MAP = new HashMap<>();
    private static final Map<Integer, NodeTypes> VALUE_MAP = new HashMap<>();

    static {
        for (NodeTypes e : NodeTypes.values()) {
            TYPE_MAP.put(e.type, e);
            VALUE_MAP.put(e.value, e);
        }
    }

    /**
     * An unmapped value, such as 0, makes get return null, and reading .type then throws
     * NullPointerException.
     */
    public static String getNodeType(int value) {
        return VALUE_MAP.get(value).type;
    }

    /**
     * The lookup is case-sensitive. An unknown string gives null, and unboxing it to int throws
     * NullPointerException.
     */
    public static int getNodeTypeValue(String type) {
        return TYPE_MAP.get(type).value;
    }
}
