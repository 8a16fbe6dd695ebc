/*
 * Two constants, HOME_GRID and SHORTCUT_MENU, that carry documentation labels and no fields.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 模块位置
 */
public enum CmasModulePosition {

    @AutoJavadoc(desc = "", name = "首页宫格")
    HOME_GRID,

    @AutoJavadoc(desc = "", name = "快捷菜单")
    SHORTCUT_MENU
}
