// Stand-in for q.rorbin's Badge (q.rorbin.badgeview), not the real library: the app only declares a field of this type.
package q.rorbin.badgeview;

public interface Badge {
}
