package KEN.COMPONENT.EVENT;

/**
 * Single abstract method, so a lambda or method reference can stand in for it as the number box's
 * event hook.
 */
@FunctionalInterface //function 接口 -> 規範成方法前
public interface KnumberBoxAction_EVENT {//抽象方法
    //只能有一個抽象方法 作為函數接口使用
    void EVENT();
}
