/*
 * Bean that fastjson fills from the JSON in a tapped notification's extra string, with a getter
 * and setter for each field. PushService.dispatchOpen reads only type from it to choose which
 * screen to open.
 */
package com.calnelia.dcpro.jpush;

public class PushPayload{
  private String id; //消息ID
  private String createTime;
  private String url;
  private String imageUrl;
  private String extra;
  private String sound;
  private String badge;
  /**
   * Selects the case in PushService.dispatchOpen. A null value makes that switch throw, and
   * dispatchOpen catches and logs the exception.
   */
  private String type;
  private String title;
  private String content;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getSound() {
    return sound;
  }

  public void setSound(String sound) {
    this.sound = sound;
  }

  public String getBadge() {
    return badge;
  }

  public void setBadge(String badge) {
    this.badge = badge;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  /**
   * Despite the parameter name, this stores the value in content.
   */
  public void setContent(String mContent) {
    this.content = mContent;
  }
}
