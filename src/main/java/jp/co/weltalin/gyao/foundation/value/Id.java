package jp.co.weltalin.gyao.foundation.value;

/** A value object class that represents an entry of an id list: a category or subcategory. */
public final class Id {

  /** Title of the entry. */
  private String title = "";

  /** ID of the entry. */
  private String id = "";

  public Id() {
  }

  public Id(String title, String id) {
    this.title = title;
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Id)) {
      return false;
    }
    Id other = (Id) o;
    return title.equals(other.title) && id.equals(other.id);
  }

  @Override
  public int hashCode() {
    return title.hashCode() * 59 + id.hashCode();
  }

  @Override
  public String toString() {
    return "Id(title=" + title + ", id=" + id + ")";
  }
}
