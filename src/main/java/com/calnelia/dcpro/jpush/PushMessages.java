/*
 * Plain event objects for the event bus that carry push-related data between publishers and
 * subscribers. PushReceiver posts OpenNotification and MessageReceived, and PushService subscribes
 * to those and to TokenResult. The classes with fields expose them as public mutable fields, and
 * constructors copy their arguments straight in without checking them, so nulls reach subscribers
 * as they are. The empty classes carry no data, so an instance can signal only through its type.
 */
package com.calnelia.dcpro.jpush;

/**
 * 推送消息相关事件
 */
public class PushMessages {

  /**
   * Carries two strings in the order they were passed to the constructor.
   */
  public static class PairHolder {
    public String first;
    public String second;

    public PairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
  }


  /**
   * Holder2 through Holder41 share one shape: a single public string set once by the constructor
   * and readable or overwritable afterwards.
   */
  public static class Holder2 {
    public String value;

    public Holder2(String value) {
      this.value = value;
    }
  }

  public static class Holder3 {
    public String value;

    public Holder3(String value) {
      this.value = value;
    }
  }

  public static class Holder4 {
    public String value;

    public Holder4(String value) {
      this.value = value;
    }
  }

  public static class Holder5 {
    public String value;

    public Holder5(String value) {
      this.value = value;
    }
  }

  public static class Holder6 {
    public String value;

    public Holder6(String value) {
      this.value = value;
    }
  }

  public static class Holder7 {
    public String value;

    public Holder7(String value) {
      this.value = value;
    }
  }

  public static class Holder8 {
    public String value;

    public Holder8(String value) {
      this.value = value;
    }
  }

  public static class Holder9 {
    public String value;

    public Holder9(String value) {
      this.value = value;
    }
  }

  public static class Holder10 {
    public String value;

    public Holder10(String value) {
      this.value = value;
    }
  }

  public static class Holder11 {
    public String value;

    public Holder11(String value) {
      this.value = value;
    }
  }

  public static class Holder12 {
    public String value;

    public Holder12(String value) {
      this.value = value;
    }
  }

  public static class Holder13 {
    public String value;

    public Holder13(String value) {
      this.value = value;
    }
  }

  public static class Holder14 {
    public String value;

    public Holder14(String value) {
      this.value = value;
    }
  }

  public static class Holder15 {
    public String value;

    public Holder15(String value) {
      this.value = value;
    }
  }

  public static class Holder16 {
    public String value;

    public Holder16(String value) {
      this.value = value;
    }
  }

  public static class Holder17 {
    public String value;

    public Holder17(String value) {
      this.value = value;
    }
  }

  public static class Holder18 {
    public String value;

    public Holder18(String value) {
      this.value = value;
    }
  }

  public static class Holder19 {
    public String value;

    public Holder19(String value) {
      this.value = value;
    }
  }

  public static class Holder20 {
    public String value;

    public Holder20(String value) {
      this.value = value;
    }
  }

  public static class Holder21 {
    public String value;

    public Holder21(String value) {
      this.value = value;
    }
  }

  public static class Holder22 {
    public String value;

    public Holder22(String value) {
      this.value = value;
    }
  }

  public static class Holder23 {
    public String value;

    public Holder23(String value) {
      this.value = value;
    }
  }

  public static class Holder24 {
    public String value;

    public Holder24(String value) {
      this.value = value;
    }
  }

  public static class Holder25 {
    public String value;

    public Holder25(String value) {
      this.value = value;
    }
  }

  public static class Holder26 {
    public String value;

    public Holder26(String value) {
      this.value = value;
    }
  }

  public static class Holder27 {
    public String value;

    public Holder27(String value) {
      this.value = value;
    }
  }

  public static class Holder28 {
    public String value;

    public Holder28(String value) {
      this.value = value;
    }
  }

  public static class Holder29 {
    public String value;

    public Holder29(String value) {
      this.value = value;
    }
  }

  public static class Holder30 {
    public String value;

    public Holder30(String value) {
      this.value = value;
    }
  }

  public static class Holder31 {
    public String value;

    public Holder31(String value) {
      this.value = value;
    }
  }

  public static class Holder32 {
    public String value;

    public Holder32(String value) {
      this.value = value;
    }
  }

  public static class Holder33 {
    public String value;

    public Holder33(String value) {
      this.value = value;
    }
  }

  public static class Holder34 {
    public String value;

    public Holder34(String value) {
      this.value = value;
    }
  }

  public static class Holder35 {
    public String value;

    public Holder35(String value) {
      this.value = value;
    }
  }

  public static class Holder36 {
    public String value;

    public Holder36(String value) {
      this.value = value;
    }
  }

  public static class Holder37 {
    public String value;

    public Holder37(String value) {
      this.value = value;
    }
  }

  public static class Holder38 {
    public String value;

    public Holder38(String value) {
      this.value = value;
    }
  }

  public static class Holder39 {
    public String value;

    public Holder39(String value) {
      this.value = value;
    }
  }

  public static class Holder40 {
    public String value;

    public Holder40(String value) {
      this.value = value;
    }
  }

  public static class Holder41 {
    public String value;

    public Holder41(String value) {
      this.value = value;
    }
  }

  /**
   * Raw result of a token request; PushService.onGetTokenId parses result as JSON, expecting a
   * boolean "status" and a string "detail".
   */
  public static class TokenResult {
    public String result;
    /**
     * The constructor never sets this, so it starts false.
     */
    public boolean flag;
      public TokenResult(String result) {
		    this.result = result;
	    }
  }

  /** 点击了通知栏 */
  public static class OpenNotification {
    /**
     * JSON text that PushService.dispatchOpen parses into a PushPayload.
     */
    public String extra;
    /**
     * PushReceiver fills this from the notification title extra.
     */
    public String title;
    public OpenNotification(String extra, String title) {
      this.extra = extra;
      this.title = title;
    }
  }

  /** 收到PUSH消息 */
  public static class MessageReceived {
    /**
     * Custom-message body taken from the JPush message extra.
     */
    public String message;
    public MessageReceived(String message) {
      this.message = message;
    }
  }

  public static class Holder45 {
    /**
     * Single int value, zero by default if built and then reset.
     */
    public int value;

    public Holder45(int value) {
      this.value = value;
    }
  }

  /**
   * Records a change as a direction, an amount and a step count.
   */
  public static class ValueChange {
    public float amount;
    public Direction direction;
    public int steps;

    /**
     * The parameter order (direction, amount, steps) differs from the field declaration order, so
     * match arguments against this signature.
     */
    public ValueChange(Direction direction, float amount, int steps) {
		    this.amount = amount;
		    this.direction = direction;
		    this.steps = steps;
	    }
  }

  /**
   * The two directions a ValueChange can take.
   */
  public enum Direction {
    SUB, ADD
  }

  public static class Holder48 {

  }

  public static class Holder49 {

  }

  public static class Holder50 {
    public int code;
    public float x;
    public float y;
    public int size;
    public String label;

    /**
     * Arguments are stored in the same order they are declared.
     */
    public Holder50(int code, float x, float y, int size, String label) {
      this.code = code;
      this.x = x;
      this.y = y;
      this.size = size;
      this.label = label;
    }
  }

  public static class Holder51 {
    public int code;
    public String name;
    public String alias;
    public String nick;
    public String detail;
    public String note;
    public String remark;

    /**
     * nick is the last constructor parameter even though the field is declared after alias, so
     * passing arguments in field order would put the wrong values into detail, note, remark and
     * nick.
     */
    public Holder51(int code, String name, String alias, String detail, String note, String remark,
        String nick) {
      this.code = code;
      this.name = name;
      this.alias = alias;
      this.nick = nick;
      this.detail = detail;
      this.note = note;
      this.remark = remark;
    }
  }

  public static class Holder52 {

  }

}
