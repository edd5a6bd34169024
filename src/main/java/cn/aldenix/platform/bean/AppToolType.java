package cn.aldenix.platform.bean;

import java.util.List;

/**
 * A named group of tools in the tool grid.
 */
public class AppToolType {
    private String name;
    private List<AppTool> tools;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AppTool> getTools() {
        return tools;
    }

    public void setTools(List<AppTool> tools) {
        this.tools = tools;
    }
}
